#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied into $1/aars: its res/, R.txt, manifest
# and assets stay in $1/aar/<name>/ for aapt2; its classes.jar and libs/*.jar go into $1/classes,
# this module's output, which the app gets on its class path. AARs that still use android.support.*
# are first rewritten to AndroidX by Jetify.java ($2: jetifier-processor's class path).
set -euo pipefail
target=$1; jetifier_cp=$2
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/aar" "$target/classes"
stamp="$target/aar/.unpacked"
[ -f "$stamp" ] && [ -z "$(find "$target/aars" -name '*.aar' -newer "$stamp")" ] && exit 0
for aar in $(find "$target/aars" -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  case "$name" in refresh-*|ucrop-*|logger-*)
    java -cp "$jetifier_cp" "$here/Jetify.java" "$aar" "$target/aar/$name-jetified.aar"
    aar="$target/aar/$name-jetified.aar";;
  esac
  unzip -qo "$aar" -d "$dir" -x 'jni/*' 'proguard.txt' 'lint.jar' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
done
touch "$stamp"
