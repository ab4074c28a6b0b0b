#!/bin/sh
# Run by exec-maven-plugin: copy the sources less those named in build-excluded.txt,
# unzip the AARs, link all resources with aapt.
# Usage: tools/android-res.sh <project basedir> <build dir>
set -eu
B=$1; T=$2
for t in aapt unzip; do command -v $t >/dev/null || { echo "missing $t: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
rm -rf "$T/main-src"; mkdir -p "$T/main-src"
cp -r "$B/src/main/java/." "$T/main-src/"
if [ -f "$B/build-excluded.txt" ]; then
  sed -e 's/[[:space:]].*//' -e '/^#/d' -e '/^$/d' "$B/build-excluded.txt" | while read -r f; do
    rm -f "$T/main-src/${f#src/main/java/}"
  done
fi
for kind in aar test-aar; do
  for f in "$T/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    d="$T/$kind/$(basename "$f" .aar)"
    [ "$d/AndroidManifest.xml" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d/AndroidManifest.xml"; }
  done
done
RES="-S $B/src/main/res"; PKGS="com.brivezo.cias.cms.theater:com.brivezo.payment.common"
for d in "$T"/aar/*/; do
  [ -d "${d}res" ] && RES="$RES -S ${d}res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
  case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS${PKGS:+:}$p" ;; esac
done
ASSETS=""; [ -d "$B/src/main/assets" ] && ASSETS="-A $B/src/main/assets"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
exec aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  $RES $ASSETS -J "$T/generated-sources/r" --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
