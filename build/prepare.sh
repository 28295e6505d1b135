#!/usr/bin/env bash
# Build step before compiling: puts the classes of the AARs on the class path (target/classes)
# and makes R and target/resources.ap_ from src/main/res with aapt, for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$target"/aars/*.aar; do
  unzip -p "$aar" classes.jar > "$target/aar-classes.jar" || continue
  unzip -qo "$target/aar-classes.jar" -d "$target/classes"
done
rm -f "$target/aar-classes.jar"
# Stand-in JS rule bundle: each file gzipped (EncodeUtil stands in as identity) and zipped into
# the asset that JSDownLoadManager installs from third_res_train/; beside it the WebView engine's page loadjs.html.
rm -rf "$target/assets" "$target/jsbundle" && mkdir -p "$target/assets/third_res_train" "$target/jsbundle"
for js in indexbundle.js patchbundle.js; do gzip -nc "$base/stubs/jsbundle/$js" > "$target/jsbundle/$js"; done
(cd "$target/jsbundle" && zip -qX "$target/assets/third_res_train/trainjs.zip" indexbundle.js patchbundle.js)
cp "$base/stubs/jsbundle/loadjs.html" "$target/assets/third_res_train/"
# The bundled train database (raw ctrip_train), made from its schema-and-data SQL.
mkdir -p "$target/res/raw"
python3 - "$base/src/main/sql/ctrip_train.sql" "$target/res/raw/ctrip_train.db" <<'PY'
import os, sqlite3, sys
if os.path.exists(sys.argv[2]):
    os.remove(sys.argv[2])
db = sqlite3.connect(sys.argv[2])
db.executescript(open(sys.argv[1], encoding="utf-8").read())
db.commit()
db.close()
PY
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$target/res" -S "$base/src/main/res" --auto-add-overlay \
  -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages com.alipay.deviceid
python3 "$base/build/rewrite_package_id.py" "$target"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=ctrip.android.train
PROPS
