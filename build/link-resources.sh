#!/usr/bin/env bash
# Called by pom.xml with the app's AAR dependencies: unpacks each AAR's classes into target/classes,
# links its resources and the app's with aapt2 into target/resources.ap_, and writes R.java for the
# app and for each AAR package that has resources.
set -eu
framework=/usr/share/android-framework-res/framework-res.apk
work=target/aar
rm -rf "$work" target/generated-sources/r
mkdir -p "$work" target/classes target/generated-sources/r
overlays=()
packages=()
for aar in "$@"; do
  dir=$PWD/$work/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # framework-res.apk is Android 10 and has no android:lStar, which androidx.core declares.
    if [ -f "$dir/res/values/values.xml" ]; then sed -i '/name="android:lStar"/d' "$dir/res/values/values.xml"; fi
    aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    overlays+=(-R "$dir/res.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt2 compile --dir src/main/res -o "$work/app.zip"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R "$work/app.zip" --java target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o target/resources.ap_
# androidx.core's code reads the field of the dropped attribute: give it the index of lStar.
sed -i 's/\(public static final int ColorStateListItem_\)lStar\(=[0-9]*;\)/& \1android_lStar\2/' \
  target/generated-sources/r/androidx/core/R.java
