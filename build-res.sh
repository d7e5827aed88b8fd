#!/bin/sh
# Run by the build (pom.xml, generate-sources): unpacks the AndroidX and Material AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the compile and test
# classpaths, rewrites their resources so that Debian's aapt 1 (API 29) links them, and runs aapt:
# the R classes (the app's and each AAR's), the resource package with the app's assets, and the
# com/android/tools/test_config.properties through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/unpacked $T/generated-sources/r
mkdir -p $T/aar/unpacked $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# Test-only AARs (Robolectric's androidx.test monitor): classes only.
for aar in $T/aar/test/*.aar; do
    d=$T/aar/unpacked/test-$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d "$d"
    unzip -qo "$d/classes.jar" -d $T/test-classes
done

RES=""
PACKAGES=""
for aar in $T/aar/main/*.aar; do
    d=$T/aar/unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d $T/classes
    for jar in "$d"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qo "$jar" -d $T/classes
    done
    [ -n "$(find "$d/res" -name '*.xml' 2>/dev/null | head -n 1)" ] || continue
    # aapt 1 knows neither API 31+ folders, ids declared as <id/>, percent dimens (kept as dp), a
    # styleable attribute declared twice, nor @id/ references to ids not declared yet.
    find "$d/res" -maxdepth 1 -type d -name '*-v3[1-9]*' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#>([0-9.]+)%</dimen>#>\1dp</dimen>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES="$RES -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res $RES -A src/main/assets \
    --extra-packages "$PACKAGES" \
    -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.valdetra.launcher9
EOF
