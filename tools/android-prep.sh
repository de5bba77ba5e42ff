#!/usr/bin/env bash
# Unpacks the Android libraries (AARs, the ViewPagerIndicator apklib) that Maven copied to
# target/aars, puts their classes into target/classes, and makes R and the resource package
# with Debian's aapt. Run by the pom before compiling.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=()
packages=()
# androidx first, then the rest, so that the support library's copies win where class names clash.
for f in $(ls "$T"/aars/androidx.*.aar) $(ls "$T"/aars/*.aar | grep -v '/androidx\.'); do
  name=$(basename "$f" .aar)
  d="$T/aar/$name"
  unzip -q -o "$f" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$T/classes" || [ $? -eq 11 ]; fi
  done
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
  if [[ "$name" != androidx.* ]] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done

# ViewPagerIndicator comes as sources: compile its src/, give its res/ to aapt.
vpi="$T/aar/viewpagerindicator"
unzip -q -o "$T"/aars/com.viewpagerindicator.library.apklib -d "$vpi"
rm -f "$vpi"/libs/android-support-v4.jar
sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
  "$vpi"/src/com/viewpagerindicator/IcsLinearLayout.java
res_args+=(-S "$vpi/res")
packages+=(com.viewpagerindicator)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# aapt's Manifest.java would clash with the app's own com.brisarix.Lukes.Manifest.
rm -f "$T/generated-sources/r/com/brisarix/Lukes/Manifest.java"

top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$T/resources.ap_
android_custom_package=com.brisarix.Lukes
PROPS
