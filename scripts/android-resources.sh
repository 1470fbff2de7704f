#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android libraries (aars), compiles the
# app's and the libraries' resources with aapt into R classes and the resource apk, and writes the
# file that tells Robolectric where the manifest, assets and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aars" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/assets" "$t/generated-sources/r" "$t/classes" "$t/test-classes" "$t/tmp"

runtime=$(tr ':' '\n' < "$t/aars-runtime.txt" | sort -u)
testonly=$(tr ':' '\n' < "$t/aars-test.txt" | sort -u | comm -23 - <(echo "$runtime"))

resdirs=()
unpack() { # aar, folder its classes go to
  local dir="$t/aars/$(basename "$1" .aar)"
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know these newer forms
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/assets/"
  return 0
}
for aar in $runtime; do [ -n "$aar" ] && unpack "$aar" "$t/classes"; done
for aar in $testonly; do [ -n "$aar" ] && unpack "$aar" "$t/test-classes"; done
cp -r src/main/assets/. "$t/assets/"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" -A "$t/assets" -J "$t/generated-sources/r" \
  --output-text-symbols "$t" -F "$t/app.ap_"

# Each library reads its ids from its own R class: let those inherit the app's merged fields.
app_r=$(find "$t/generated-sources/r" -name R.java)
sed -i 's/public static final class/public static class/' "$app_r"
types=$(grep -oE 'public static class [a-z]+' "$app_r" | awk '{print $4}')
for dir in "$t"/aars/*/; do
  [ -f "$dir/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = com.zenvafen.translation.qten ] && continue
  out="$t/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  { echo "package $pkg;"; echo "public final class R {"
    for type in $types; do echo "  public static class $type extends com.zenvafen.translation.qten.R.$type {}"; done
    echo "}"; } > "$out/R.java"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/app.ap_
android_custom_package=com.zenvafen.translation.qten
PROPS
