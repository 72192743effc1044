#!/usr/bin/env bash
# Run after the source selection (phase generate-sources). When the set of selected source files changed
# (a file taken off or put on compile-excludes.txt, a file added or deleted), the classes of the previous build
# and the Kotlin incremental caches are removed, so that no class of a file that left the build stays on the
# class path and hides an error that a clean checkout would show.
# usage: clean-stale-classes.sh SELECTED_SRC TARGET_DIR
set -euo pipefail
src=$1 target=$2
sum=$(cd "$src" && find . -type f ! -name .keep | LC_ALL=C sort | md5sum | cut -d' ' -f1)
stamp=$target/source-set.md5
if [ "$(cat "$stamp" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$target/classes" "$target/kotlin-ic" "$target/maven-status"
  echo "clean-stale-classes: the source set changed; previous classes removed"
fi
mkdir -p "$target"
echo "$sum" > "$stamp"
