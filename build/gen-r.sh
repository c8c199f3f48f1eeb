#!/usr/bin/env bash
# Generates R.java (app and every Android library on the class path) and the resource apk with
# Debian's aapt v1, and the test_config.properties that points Robolectric at them.
set -e
TARGET="$1"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
OUT="$TARGET/android"
rm -rf "$OUT" "$TARGET/generated-sources/r"
mkdir -p "$OUT/libs" "$TARGET/generated-sources/r" "$TARGET/test-classes/com/android/tools"
args=(); pkgs=()
for jar in $(tr ':' '\n' < "$TARGET/classpath.txt"); do
  aar="${jar%.jar}.aar"
  [ -f "$aar" ] || continue
  name=$(basename "${jar%.jar}")
  dir="$OUT/libs/$name"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] || continue
  # aapt v1 does not know these newer forms.
  find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")\s*format="[^"]*"#\1#g' \
    -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
  find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  args+=(-S "$dir/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$TARGET/generated-sources/r" \
  -M "$BASE/AndroidManifest.xml" -S "$BASE/res" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$OUT/resources.ap_"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.download.allvideoshamel
PROPS
