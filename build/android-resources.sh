#!/usr/bin/env bash
# Android build step for Maven: unpacks the AARs that the dependency plugin copied (their classes go
# into target/classes or target/test-classes), makes R.java and the resource table with Debian's
# aapt from the app's and the libraries' resources, and gives each library package an R whose
# nested classes extend the app's, so that the libraries read the merged ids.
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.welrevel.coloringbook
unpacked=$target/aars/unpacked
gen=$target/generated-sources/r

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes" "$target/android"

unpack() { # <aar> <classes dir>
    local dir=$unpacked/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir" -x 'META-INF/*'
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; fi
    done
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do # the test scope's own AARs only
    if [ ! -f "$target/aars/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

# aapt 1 reads neither aapt2's short id items, format on redeclared android: attributes, nor
# forward @id references in layouts.
find "$unpacked" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$unpacked" -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

resources=(-S "$base/src/main/res")
for res in $(find "$unpacked" -mindepth 2 -maxdepth 2 -type d -name res | sort); do
    resources+=(-S "$res")
done
rm -f "$target/android/resources.ap_"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${resources[@]}" -J "$gen" -F "$target/android/resources.ap_"
if [ ! -f "$target/android/resources.ap_" ]; then
    echo "aapt wrote no $target/android/resources.ap_" >&2
    exit 1
fi

# Library R classes: each nested class extends the app's, whose fields hold the merged ids.
app_r=$gen/${app_package//.//}/R.java
types=$(grep -oE 'public static final class [a-z_]+' "$app_r" | awk '{print $5}')
sed -i 's/public static final class/public static class/' "$app_r"
for manifest in "$unpacked"/*/AndroidManifest.xml; do
    package=$(grep -oE 'package="[^"]+"' "$manifest" | head -1 | cut -d'"' -f2)
    # The app's own androidx/recyclerview/R.java stands for RecyclerView's.
    if [ -z "$package" ] || [ "$package" = androidx.recyclerview ] || [ "$package" = "$app_package" ]; then
        continue
    fi
    dir=$gen/${package//.//}
    mkdir -p "$dir"
    {
        echo "package $package;"
        echo "public final class R {"
        for type in $types; do
            echo "    public static final class $type extends $app_package.R.$type {}"
        done
        echo "}"
    } > "$dir/R.java"
done
