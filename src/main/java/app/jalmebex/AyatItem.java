/*
 * Holds one row's texts in seven languages or scripts, plus flags that choose how the row is laid
 * out, the row's audio start and its index. Every field is final except isExpanded, which
 * ReadMoreClickListener flips to open or close a heading card. When the row is tapped,
 * AyatItemClickListener copies start and index into the shared active ayat.
 */
package app.jalmebex;

/**
 * One row of the ayat list. Besides the texts, the data keys set the row's kind:
 * headReadMore makes a heading card, info an info card, line_divider a divider, msg a title-only
 * row, primary an Arabic opening row, part a highlighted row.
 */
public class AyatItem {
    public final String ayahText;
    public final String engTranslation;
    public final String persianTranslation;
    public final String engTransliteration;
    public final String urduTranslation;
    public final String hindiTranslation;
    public final String hindiTransliteration;
    public final String urduHindiRoman;
    public final boolean isHighlighted;
    public final int start;
    public final int index;
    public final Boolean isTitleOnly;
    public final boolean isHeadCard;
    /**
     * The only field that changes after construction; it starts false.
     */
    public boolean isExpanded;
    public final String headText;
    public final String bodyText;
    public final String language;
    public final boolean isDivider;
    public final boolean isInfo;
    public final String infoText;
    public final boolean isArabic;

    /**
     * Arguments map to differently named fields: part to isHighlighted, msg to isTitleOnly,
     * headReadMore to isHeadCard, lineDivider to isDivider, info to isInfo, and primary to
     * isArabic. Every Boolean argument except msg is unboxed into a boolean field, so part,
     * headReadMore, lineDivider, info and primary must not be null or construction throws
     * NullPointerException; msg stays boxed and may be null.
     */
    public AyatItem(String arabic, String english, String persian, String transliterationEnglish, String urdu,
                    String hindi, String transliterationHindi, String romanUrduHindi, Boolean part, int start,
                    int index, Boolean msg, Boolean headReadMore, String headTxt, String bodyTxt, String language,
                    Boolean lineDivider, Boolean info, String infoTxt, Boolean primary) {
        this.ayahText = arabic;
        this.engTranslation = english;
        this.persianTranslation = persian;
        this.engTransliteration = transliterationEnglish;
        this.urduTranslation = urdu;
        this.hindiTranslation = hindi;
        this.hindiTransliteration = transliterationHindi;
        this.urduHindiRoman = romanUrduHindi;
        this.isHighlighted = part;
        this.start = start;
        this.index = index;
        this.isTitleOnly = msg;
        this.isHeadCard = headReadMore;
        this.headText = headTxt;
        this.bodyText = bodyTxt;
        this.language = language;
        this.isDivider = lineDivider;
        this.isInfo = info;
        this.infoText = infoTxt;
        this.isArabic = primary;
    }
}
