#!/usr/bin/env bash
# Run before the Maven build (README): Maven can't unpack AARs or resolve a system dependency
# before it exists, so this copies the AARs named in the pom (copy-aars), unpacks each into
# target/aar/<group>-<artifact>-<version>, then links src/main/res with the res/ of every unpacked AAR (target/aar/*) against Debian's
# framework-res.apk and writes R.java for the app and each library package, plus target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar target/aar-files
mvn -B -q dependency:copy@copy-aars
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  mkdir -p "$d" && { unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true; }
  [ -f "$d/classes.jar" ] || (cd "$d" && zip -q classes.jar AndroidManifest.xml)
done
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
args=(-S src/main/res)
pkgs=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt 1 knows <item type="id"> but not the <id> tag of newer AARs.
sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' target/aar/*/res/values/values.xml
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.oplus.encryption
P
