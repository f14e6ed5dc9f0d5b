#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root, after the AARs were copied to target/aar:
# puts each AAR's classes into target/classes and makes every R.java and the resource package
# (target/resources.ap_) from src/main/res and the AARs' res with Debian's aapt.
set -euo pipefail
T=target; X=$T/aar-x; GEN=$T/generated-sources/r; L=$T/lstar
rm -rf "$X" "$GEN" "$L"; mkdir -p "$X" "$GEN" "$L/res/values" "$T/classes"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' > /dev/null 2>&1; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 10 takes neither <id name=…/> nor a format on an android: attr in a styleable.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name=|<item type="id" name=|' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|' {} +
    res+=(-S "$d/res")
  fi
  if [ -f "$d/R.txt" ]; then pkgs+=("$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d\" -f2)"); fi
done
# The API-29 framework lacks attr lStar (API 31): a tiny package "android" declares it at its real id.
echo '<manifest package="android"/>' > "$L/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$L/res/values/values.xml"
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -F "$L/lstar.apk" > /dev/null
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$L/lstar.apk" \
  -J "$GEN" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" > "$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log"; exit 1; }
