#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-prepare.sh <basedir> <target dir> <app package>
# 1. makes sure Debian's aapt + framework-res (API 29) are installed
# 2. copies classes of every unpacked AAR into target/classes (main) or target/test-classes (test)
# 3. runs aapt v1 over app res + all AAR res -> target/resources.ap_ + R.java for app and every AAR package
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prepare: installing aapt + android-framework-res (apt)" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res >&2
fi

stamp="$T/android-prepare.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/pom.xml" "$T/aar" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  echo "android-prepare: up to date"; exit 0
fi

# --- unzip each AAR (copied by dependency:copy-dependencies) to target/aar-x/<scope>/<name>/ ---
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  for a in "$T"/aar/$scope/*.aar; do
    d="$T/aar-x/$scope/$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
      # aapt v1 cannot read two aapt2-era constructs found in AAR values: rewrite them
      #  <id name="x"/>                               -> <item type="id" name="x"/>
      #  <attr format="dimension" name="android:foo"/> -> <attr name="android:foo"/> (format on a framework attr)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      fi
    fi
  done
done

# --- classes of AARs -> output dirs (Maven puts only the .aar zip on the classpath, which javac can't use) ---
explode() { # <aar root> <dest>
  mkdir -p "$2"
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do
    (cd "$2" && jar xf "$j")
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode "$T/aar-x/main" "$T/classes"
[ -d "$T/aar-x/test" ] && explode "$T/aar-x/test" "$T/test-classes"

# --- aapt ---
# aapt v1 has no "navigation" resource type: stage app res with navigation/ -> xml/ and @navigation/ -> @xml/
APP_RES="$BASE/src/main/res"
NAV_NAMES=()
if [ -d "$APP_RES/navigation" ]; then
  rm -rf "$T/res-staged"; cp -r "$APP_RES" "$T/res-staged"; APP_RES="$T/res-staged"
  mkdir -p "$APP_RES/xml"
  for f in "$APP_RES"/navigation/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$APP_RES/xml/"; done
  rmdir "$APP_RES/navigation"
  { grep -rl '@navigation/' "$APP_RES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
RES_ARGS=(-S "$APP_RES")
EXTRA=()
while read -r m; do
  d=$(dirname "$m")
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2 || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then EXTRA+=("$p"); fi
done < <(find "$T/aar-x/main" -maxdepth 2 -name AndroidManifest.xml | sort)
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

mkdir -p "$T/generated-sources/r" "$T/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$T/assets" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA_PKGS" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
# give Java/Kotlin code its R.navigation.* back (same ids as R.xml.*)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  RJ="$T/generated-sources/r/${PKG//.//}/R.java"
  {
    echo "    public static final class navigation {"
    for n in "${NAV_NAMES[@]}"; do echo "        public static final int $n = xml.$n;"; done
    echo "    }"
  } > "$T/r-navigation.txt"
  # insert before the final closing brace of class R
  sed -i '$d' "$RJ"; cat "$T/r-navigation.txt" >> "$RJ"; echo "}" >> "$RJ"
fi
touch "$stamp"
