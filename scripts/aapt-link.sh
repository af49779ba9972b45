#!/usr/bin/env bash
# Links the app's and the AARs' resources with aapt (Debian's aapt v1), writes R.java for the app
# package, every AAR package and the maker's library packages whose R the code imports, the
# resource package target/resources.ap_, and Robolectric's com/android/tools/test_config.properties.
# The AARs' classes.jar and libs/*.jar are unzipped onto the compile and test class paths.
# usage: aapt-link.sh <project basedir> <build directory>
set -euo pipefail
BASE=$1
TARGET=$2
AAR_FILES=$TARGET/aar-files   # filled by dependency:copy-dependencies (main/ and test/)
AARS=$TARGET/aars
TEST_AARS=$TARGET/test-aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
RDIR=$TARGET/generated-sources/r
AP=$TARGET/resources.ap_
CFG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools
# library modules of the maker whose R classes the code imports (com.weldatra.http.R is a source file)
OWN_EXTRA_PACKAGES=(com.weldatra.basics com.weldatra.mvp com.weldatra.aspect com.weldatra.bluetooth com.bigkoo.pickerview com.chad.library com.shuyu.gsyvideoplayer)
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt-link.sh: needs 'apt-get install -y aapt android-framework-res'" >&2
  exit 1
fi

unzip_to() { # unzip_to ZIP DIR [pattern...]
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qq -o "$1" "${@:3}" -d "$2" || [ $? -eq 11 ]
  else
    (cd "$2" && jar xf "$1" "${@:3}")
  fi
}

unpack_aars() { # unpack_aars FILES_DIR UNPACK_DIR CLASSES_DIR
  local files=$1 out=$2 classes=$3 stamp=$2/.stamp
  shopt -s nullglob
  local aars=("$files"/*.aar)
  if [ -f "$stamp" ] && [ -d "$classes" ] && [ -f "$classes/.aars" ] && [ -z "$(find "$files" -newer "$stamp" -name '*.aar')" ]; then
    return 0
  fi
  rm -rf "$out"; mkdir -p "$out" "$classes"
  for f in "${aars[@]}"; do
    local d=$out/$(basename "$f" .aar)
    unzip_to "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$classes" -x 'META-INF/MANIFEST.MF'
    done
  done
  touch "$stamp" "$classes/.aars"
}
unpack_aars "$AAR_FILES/main" "$AARS" "$TARGET/classes"
unpack_aars "$AAR_FILES/test" "$TEST_AARS" "$TARGET/test-classes"

res_args=(-S "$BASE/src/main/res")
pkgs=()
shopt -s nullglob
for d in "$AARS"/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "${d%/}/res")
  fi
done
pkgs+=("${OWN_EXTRA_PACKAGES[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

rm -rf "$RDIR"
mkdir -p "$RDIR" "$CFG_DIR" "$BASE/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -I "$FRAMEWORK" \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  -A "$BASE/src/main/assets" \
  --extra-packages "$extra" \
  -J "$RDIR" \
  -F "$AP"

cat > "$CFG_DIR/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$AP
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PACKAGE
CFG
