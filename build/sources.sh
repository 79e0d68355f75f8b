#!/usr/bin/env bash
# Run by the build (generate-sources): copies src/main/java and each stubs/<library>/ into
# target/build-src, leaving out what build/excluded.txt lists (patterns relative to either root).
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
out=target/build-src
rm -rf "$out" target/classes target/kotlin-classes; mkdir -p "$out"
cp -r src/main/java/. "$out"
for lib in stubs/*/; do cp -r "$lib". "$out"; done
grep -v -e '^#' -e '^$' build/excluded.txt | while read -r pattern; do
  for f in "$out"/$pattern; do rm -f "$f"; done
done
