#!/usr/bin/env bash
# Unpacks the resolved AARs (classes onto the class path) and runs Debian's aapt for R and resources.ap_.
set -euo pipefail
: "${BASEDIR:?}" "${AAR_LIST:?}" "${AAR_DIR:?}" "${GEN_DIR:?}" "${RES_APK:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
AAR_TEST_LIST=${AAR_TEST_LIST:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES=${RES:-$BASEDIR/src/main/res}
ASSETS=${ASSETS:-$BASEDIR/src/main/assets}
command -v "$AAPT" >/dev/null || { echo "android-prep: aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-prep: unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. AARs: unpack, classes onto the class path
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
lib_dirs=()
unpack() { # $1 = list file (path-separated), $2 = classes dir, $3 = name of array to append to
  [ -s "$1" ] || return 0
  local aar d jar
  local -a aars
  IFS=: read -r -a aars < "$1" || true
  for aar in "${aars[@]}"; do
    d="$AAR_DIR/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ -n "$3" ]; then eval "$3+=(\"\$d\")"; fi
  done
}
unpack "$AAR_LIST" "$CLASSES_DIR" lib_dirs
if [ -n "$AAR_TEST_LIST" ]; then unpack "$AAR_TEST_LIST" "$TEST_CLASSES_DIR" ""; fi

# 2. aapt: app res first, then every AAR's res as overlay
res_args=(-S "$RES")
extra_pkgs=()
for d in "${lib_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then extra_pkgs+=("$pkg"); fi
done
assets_args=()
[ -d "$ASSETS" ] && assets_args=(-A "$ASSETS")
rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$RES_APK")"
extra=$(IFS=:; echo "${extra_pkgs[*]}")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN_DIR" ${extra:+--extra-packages "$extra"} \
  -F "$RES_APK"
echo "android-prep: ${#lib_dirs[@]} AARs, ${#extra_pkgs[@]} library R packages, resources -> $RES_APK"
