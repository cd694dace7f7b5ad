#!/bin/bash
# Puts each AAR's classes on the class path and makes R with Debian's aapt.
# $1: folder where maven-dependency-plugin copied the dependencies; $2: target dir.
set -e
AARS="$1"; TARGET="$2"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$TARGET/classes" "$TARGET/test-aar-classes" "$TARGET/generated-sources/r"
RES_ARGS=(); PKGS=()
for aar in $(find "$AARS" -name '*.aar'); do
  out="${aar%.aar}"
  [ -d "$out" ] || unzip -q -o "$aar" -d "$out"
done
for jar in $(find "$AARS" -name classes.jar -o -path '*/libs/*.jar' | sort); do
  case "$jar" in
    */androidx/*) unzip -o -q "$jar" -d "$TARGET/test-aar-classes" || [ $? = 11 ] ;;
    *) unzip -o -q "$jar" -d "$TARGET/classes" || [ $? = 11 ] ;;
  esac
done
for manifest in $(find "$AARS" -name AndroidManifest.xml | sort); do
  dir="$(dirname "$manifest")"
  case "$dir" in */androidx/*) continue ;; esac
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)"
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
done
EXTRA="$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$TARGET/generated-sources/r" -F "$TARGET/recorder.ap_"
