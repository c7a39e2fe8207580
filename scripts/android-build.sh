#!/usr/bin/env bash
# Android steps that Maven has no plugin for here, called by pom.xml's antrun executions.
#   res B FRAMEWORK  unzip the AARs copied to B/aars, put their classes in B/classes, and let aapt
#                    make R (app, com.hyphenate.easeui, com.common.zxing and each AAR's package)
#                    and the resource package B/app.ap_ (with src/main/assets) that Robolectric reads
#   test B           unzip the test AARs copied to B/test-aars into B/test-classes
set -e
B=$2
unpack() { # unpack AAR-DIR CLASSES-DIR
    for a in "$B/$1"/*.aar; do
        [ -f "$a" ] || continue
        d="$B/$1-x/$(basename "$a" .aar)"
        rm -rf "$d"; mkdir -p "$d" "$2"; unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
        done
    done
}
case "$1" in
res)
    unpack aars "$B/classes"
    res=(); pkgs=com.hyphenate.easeui:com.common.zxing
    for d in "$B"/aars-x/*; do
        case "$d" in *utilcode*) continue ;; esac  # its resources need appcompat
        if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        if [ -n "$p" ]; then pkgs=$pkgs:$p; fi
    done
    mkdir -p "$B/generated-sources/r"
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$3" \
        -S src/main/res "${res[@]}" -A src/main/assets -J "$B/generated-sources/r" -F "$B/app.ap_" --extra-packages "$pkgs"
    ;;
test)
    unpack test-aars "$B/test-classes"
    ;;
esac
