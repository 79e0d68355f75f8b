#!/usr/bin/env bash
# Turns the old build's R files (out of the build) into aapt2's --stable-ids file, so every
# resource keeps the number the code was compiled against. Usage: stable-ids.sh PACKAGE > file
set -euo pipefail
pkg=$1
cd "$(dirname "$0")/../src/main/java"
find . -name 'R$*.java' -o -name R.java | sort | while read -r f; do
  type=$(basename "$f" .java); type=${type#R\$}; type=${type%.*}
  awk -v t="$type" -v p="$pkg" '
    /static final class [a-z]+/ { match($0, /class [a-z]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
    match($0, /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/) {
      s = substr($0, RSTART, RLENGTH); sub(/static final int /, "", s); gsub(/[ ;]/, "", s)
      split(s, kv, "="); v = kv[2]
      if (v ~ /^0x/) { h = tolower(substr(v, 3)); v = 0
        for (i = 1; i <= length(h); i++) v = v * 16 + index("0123456789abcdef", substr(h, i, 1)) - 1 }
      if (v + 0 >= 2130706432 && t != "styleable") printf "%s:%s/%s = 0x%08x\n", p, t, kv[1], v
    }' "$f"
done | sort -u
