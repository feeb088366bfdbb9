#!/usr/bin/env bash
# Makes the Android parts that Maven has no plug-in for: puts the classes of every unpacked AAR
# on the class paths, generates R with Debian's aapt from the app's and the AARs' resources, and
# writes the file through which Robolectric finds the app's manifest and resources.
# Usage: android-prepare.sh <target dir> <generated R sources dir>
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# Maven copies the AARs to target/aar/{main,test}; each is unpacked into a folder of its name.
for aar in "$target"/aar/*/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done

unpack_classes() { # <unpacked aar dir> <classes dir>
    local aar jar
    mkdir -p "$2"
    for aar in "$1"/*/; do
        [ -d "$aar" ] || continue
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
    done
    return 0
}
unpack_classes "$target/aar/main" "$target/classes"
unpack_classes "$target/aar/test" "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/main/*/; do
    [ -d "${aar}res" ] && res_args+=(-S "${aar}res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$gen" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.tordaro.masterapp
PROPS
