#!/usr/bin/env bash
# Links src/main/res with the AARs' resources by Debian's aapt against the platform's framework-res.apk,
# and generates one R.java for the app package and for each other R package the code uses.
set -euo pipefail
cd "$(dirname "$0")/.."
platform=/usr/share/android-framework-res/framework-res.apk
# R packages that the code imports or stands in (besides the manifest's package).
code_packages=(com.obnelia.mobile.ui.core com.b.w.mobile com.b.w.mob.ui.home com.mobile.ui.recall com.mobile.ui.crossword com.app.mobile.ui.flop
  com.b.w.mobile.ui.ui_train com.b.w.mobile.ui.pwheel com.b.w.mobile.ui.quiz com.b.w.mobile.ui.gchat com.b.w.mobile.ui.flop
  com.b.w.mobile.ui.qa com.b.w.mobile.ui.recall com.mob.ui.brivelin com.mob.ui.solnerel com.bytedance.gromore neo.android.tjb com.rjwfei.ddmeihe)
args=(-S src/main/res)
packages=("${code_packages[@]}")
for dir in target/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$platform" \
  "${args[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
