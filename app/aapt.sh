#!/usr/bin/env bash
# Usage: aapt.sh APP_MODULE_DIR [TARGET_DIR]. Links the app's resources (src/main/res, src/main/assets, src/main/AndroidManifest.xml) with every
# AAR's res/ against Debian's framework-res.apk (API 29), and writes:
#   target/generated-sources/r  R.java of the app and one R.java per library package, the library's
#                               own names with the app's final ids (as the Android Gradle Plugin does)
#   target/resources.ap_, target/R.txt, and target/test-config/com/android/tools/test_config.properties
#                               (what Robolectric reads to load the manifest and resources)
set -euo pipefail
app=$(cd "$1" && pwd); root=$(cd "$app/.." && pwd); target=${2:-${AAPT_TARGET:-$app/target}}
libs="$root/libs/android/target/aar"
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen="$target/generated-sources/r"
mkdir -p "$target/aapt/lib" "$target/tmp" "$gen" "$target/test-config/com/android/tools"

libargs=()
for dir in "$libs"/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  zip="$target/aapt/lib/$name.zip"
  [ -f "$zip" ] || "$AAPT2" compile --dir "$dir/res" -o "$zip"
  libargs+=(-R "$zip")
done
rm -f "$target/aapt/app.zip"
"$AAPT2" compile --dir "$root/src/main/res" -o "$target/aapt/app.zip"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT2" link -I "$FW" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libargs[@]}" -R "$target/aapt/app.zip" "${assets[@]}" \
  --java "$gen" --output-text-symbols "$target/R.txt" \
  --min-sdk-version 21 --target-sdk-version 29 -o "$target/resources.ap_"

# One R per library package, values from the app's R.txt.
apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
declare -A pkgs=()
for dir in "$libs"/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$apppkg" ] || continue
  pkgs[$pkg]+="$dir/R.txt "
done
for pkg in "${!pkgs[@]}"; do
  out="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR==NR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); app[key]=v; next }
    {
      key=$2" "$3; if (key in seen) next; seen[key]=1
      v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); if (key in app) v=app[key]
      if ($1=="int[]") line="public static final int[] "$3" = "v";"; else line="public static final int "$3" = "v";"
      types[$2]=types[$2] "    " line "\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in types) printf "  public static final class %s {\n%s  }\n", t, types[t]
      print "}"
    }' "$target/R.txt" ${pkgs[$pkg]} > "$out"
done

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$apppkg
PROPS
