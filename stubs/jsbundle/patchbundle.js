// Stand-in for the maker's patch bundle patchbundle.js: the bundle version, no patches.
var _bundleVersion = "20170815104650";
