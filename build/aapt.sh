#!/usr/bin/env bash
# Makes R (app and libraries) and the resource APK with Debian's aapt, and puts the
# classes of every unpacked AAR on the class path (target/classes; monitor on the test one).
set -euo pipefail
target=$1; gen=$2
cd "$(dirname "$0")/.."
mkdir -p "$gen" "$target/classes" "$target/test-classes"
res=(); pkgs=()
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar); aar="$target/aars/$name"
  rm -rf "$aar"; unzip -qo "$file" -d "$aar"
  out="$target/classes"; [ "$name" = androidx.test.monitor ] && out="$target/test-classes"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out"
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -s "$aar/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/app.ap_" \
  --extra-packages "$extra"
cp src/main/AndroidManifest.xml "$target/AndroidManifest.xml"
