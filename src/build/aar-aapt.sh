#!/usr/bin/env bash
# Unpacks the AAR dependencies and runs Debian's aapt over the app's and the libraries' resources.
# Makes R for the app and every library package, and the resources .apk that Robolectric reads.
# usage: aar-aapt.sh <src/main> <local maven repo> <target dir> <framework-res.apk>
set -euo pipefail
main=$1; repo=$2; target=$3; framework=$4
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/aapt" "$target/generated-sources/r"

res_dirs=()
packages=()

# unpack <aar> <classes dir>: unzips once into the repository layout below target/aars
unpack() {
    local aar=$1 classes=$2
    local rel=${aar#"$repo"/}
    local dir=$aars/$(dirname "$rel")
    if [ ! -f "$dir/.unpacked" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        touch "$dir/.unpacked"
    fi
    local jar
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*.kotlin_module' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        local pkg
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        case " ${packages[*]-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
    fi
}

IFS=':' read -r -a main_aars < "$target/aars-main.classpath" || true
for aar in "${main_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
if [ -s "$target/aars-test.classpath" ]; then
    IFS=':' read -r -a test_aars < "$target/aars-test.classpath" || true
    for aar in "${test_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes"; done
fi

assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
extra=$(IFS=:; echo "${packages[*]-}")
cmd=(aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res_dirs[@]}"
     "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
printf '%q ' "${cmd[@]}" > "$target/aapt/aapt-command.txt"
if ! "${cmd[@]}" > "$target/aapt/aapt.log" 2>&1; then
    cat "$target/aapt/aapt.log" >&2
    exit 1
fi
# Manifest.java for the app's custom permissions is checked in; aapt's copy would be a duplicate.
rm -f "$target/generated-sources/r/com/zendanor/app/driver/Manifest.java"
cp "$main/AndroidManifest.xml" "$target/aapt/AndroidManifest.xml"
