#!/usr/bin/env bash
# Run by the build (generate-sources): puts the unpacked AARs' classes on the class path, links the
# app's and the AARs' resources with aapt2 (ids pinned by build/stable-ids.sh), writes R and the
# test_config.properties through which Robolectric loads the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
app=com.pelvatix.huijiedan
own=com.pelvatix.base:com.pelvatix.order:com.pelvatix.shop:com.pelvatix.user:com.pelvatix.provider:com.pelvatix.greendao:com.sytarex:imaging
fw=/usr/share/android-framework-res/framework-res.apk
t=$PWD/target; out=$t/aapt; gen=$t/generated-sources/r
rm -rf "$out" "$gen" "$t/aars"; mkdir -p "$t/aars" "$out/compiled" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
overlays=(); pkgs=$own
for file in "$t"/aar-files/*.aar; do
  name=$(basename "$file" .aar); aar=$t/aars/$name
  rm -rf "$aar"; unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$t/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$out/compiled/$name.zip"
    overlays+=(-R "$out/compiled/$name.zip")
    pkgs+=:$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
aapt2 compile --dir src/main/res -o "$out/compiled/app.zip"
build/stable-ids.sh $app > "$out/stable-ids.txt"
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml -o "$out/resources.ap_" --java "$gen" \
  --custom-package $app --extra-packages "$pkgs" --stable-ids "$out/stable-ids.txt" \
  --auto-add-overlay --no-version-vectors "${overlays[@]}" -R "$out/compiled/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
