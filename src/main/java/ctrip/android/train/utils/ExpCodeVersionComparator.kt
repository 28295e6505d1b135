/*
 * Sorts A/B test result models by the number before the first underscore of their experiment code,
 * with the largest number first.
 */
package ctrip.android.train.utils

import ctrip.android.service.abtest.CtripABTestingManager

internal object ExpCodeVersionComparator : Comparator<CtripABTestingManager.CtripABTestResultModel> {
    override fun compare(o: CtripABTestingManager.CtripABTestResultModel, o1: CtripABTestingManager.CtripABTestResultModel): Int {
        return compareVersionNumbers(o, o1)
    }

    private fun compareVersionNumbers(o1: CtripABTestingManager.CtripABTestResultModel, o2: CtripABTestingManager.CtripABTestResultModel): Int {
        val vals1 = o1.expCode.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val vals2 = o2.expCode.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val n1 = Integer.parseInt(vals1[0])
        val n2 = Integer.parseInt(vals2[0])
        // n2 - n1 sorts in descending order. For example, "190123_tra_djtlb" against
        // "180413_tra_xrn" gives 180413 - 190123 < 0, so the 190123 code sorts first. A prefix
        // that is not a number throws NumberFormatException.
        return n2 - n1
    }
}
