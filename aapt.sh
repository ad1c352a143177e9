#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes, and makes
# R (for the app and each library) and the resource package with aapt; then tells Robolectric where they are.
set -e
cd target
res=() packages=()
for aar in aars/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
mkdir -p generated-sources/r test-classes/com/android/tools
main=$(cd ../src/main && pwd)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.daldazo.freeusavpn
PROPS
