#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run at generate-sources:
# puts the classes of every unpacked AAR on the class path (target/classes),
# runs Debian's aapt over the app's res/ and every AAR's res/ to make R and the
# resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
gen="$target/generated-sources/r"
# unzip exits 1 on a mere warning (an empty jar, an unmatched exclusion)
extract() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 1 ]; }
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages="cn.com.alledex.baselibrary"
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$aars/$name"
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; extract "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  # support-compat is on the class path for arouter-api only: its res would clash with androidx
  [ "$name" = "support-compat" ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=cn.com.alledex
EOF
