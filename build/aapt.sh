#!/bin/bash
# Unpack AARs, link all resources with aapt v1, write Robolectric's test config.
set -euo pipefail
T=$1 B=$PWD FW=/usr/share/android-framework-res/framework-res.apk
cd "$T"; rm -rf x resources.ap_ generated-sources/r; mkdir -p x stub/res/values generated-sources/r classes test-classes/com/android/tools
S=() P=()
for a in aar/*.aar; do
  n=$(basename "$a" .aar) d=x/$n; unzip -qo "$a" -d "$d"
  o=classes; [[ $n == androidx.test.* ]] && o=test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$o"; done
  [ -d "$d/res" ] && [ $o = classes ] || continue
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  S+=(-S "$d/res") P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
echo '<manifest package="android"/>' > stub/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > stub/res/values/a.xml
aapt package -f -x -M stub/AndroidManifest.xml -S stub/res -F stub/stub.apk
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" "${A[@]}" \
  -I $FW -I stub/stub.apk --extra-packages "$(IFS=:; echo "${P[*]}")" -J generated-sources/r -F resources.ap_ 2>&1 | { grep -v '^ResourceType W' || true; }
[ -f resources.ap_ ]
{ echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"; echo "android_resource_apk=$T/resources.ap_"
  [ -n "${A[*]}" ] && echo "android_merged_assets=$B/src/main/assets"
  echo android_custom_package=ixvinex.soft.islamic.surahqadr; } > test-classes/com/android/tools/test_config.properties
