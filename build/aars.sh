#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files/{main,test}: their classes go to the front of
# Maven's class paths (target/classes, target/test-classes), their res/ stays under target/aars/ for aapt.
# Two aapt2-only forms in their values, and forward @id/ references in their layouts, are rewritten so that Debian's aapt 1 reads them.
set -euo pipefail
cd "$(dirname "$0")/.."
for scope in main test; do
  [ "$scope" = main ] && out=target/classes || out=target/test-classes
  mkdir -p "$out"
  for aar in target/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=target/aars/$name
    [ "$dir/.done" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    for f in "$dir"/res/values*/*.xml; do
      [ -e "$f" ] || continue
      sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$f"
      perl -pi -e 's{(<attr\b[^>]*>)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' "$f"
    done
    # aapt 1 wants @+id/ where a layout names an id before declaring it
    for f in "$dir"/res/layout*/*.xml; do
      [ -e "$f" ] && sed -i -E 's|"@id/|"@+id/|g' "$f"
    done
    touch "$dir/.done"
  done
done
