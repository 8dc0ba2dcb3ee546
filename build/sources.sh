#!/usr/bin/env bash
# Lays out the sources that are built: every file under src/main/java except those named in
# build/out-of-build.tsv (first column: path under src/main/java; second: why it is still out).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/build-src
rm -rf "$out"; mkdir -p "$out"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > target/all-sources.txt
{ grep -v '^#' build/out-of-build.tsv || true; } | cut -f1 | sed '/^$/d' | sort -u > target/out-sources.txt
comm -23 target/all-sources.txt target/out-sources.txt > target/in-sources.txt
(cd src/main/java && tar cf - -T ../../../target/in-sources.txt) | (cd "$out" && tar xf -)
echo "sources: $(wc -l < target/in-sources.txt) built, $(wc -l < target/out-sources.txt) out of the build"
