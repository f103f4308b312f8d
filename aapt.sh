#!/bin/bash
# Unpacks every AAR copied to target/aar, puts its classes on the class path (target/classes),
# and links app + library resources with aapt v1 into target/resources.ap_ and R.java.
set -euo pipefail
# runs in the project basedir (exec-maven-plugin's default working directory)
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] \
  || { echo "aapt.sh: needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=${1:-target}; GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" $T/classes
S=(); P=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"; rm "$aar"   # copy-dependencies brings the current set back next build
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 knows neither aapt2's <id name=.../>, nor a format on a redeclared android: attr,
    # nor an @id/ used before its @+id/ in the same file
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# Each library's code reads <its package>.R.<type>.<name>: give it an R whose nested classes extend
# the app's (the JVM finds static fields in superclasses), instead of 40 full copies (aapt --extra-packages).
R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
TYPES=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$R")
for pkg in $(printf '%s\n' "${P[@]}" | sort -u); do
  [ "$pkg" = "$APP" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done
