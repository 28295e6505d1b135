/*
 * Creates a new TrainInquireNewPresenter each time it is invoked, as a no-argument factory
 * function.
 */
package ctrip.android.train.view.fragment.inquireV2

internal object TrainInquireNewFragmentPresenterFactory : () -> TrainInquireNewPresenter {
    override fun invoke(): TrainInquireNewPresenter {
        return TrainInquireNewPresenter()
    }
}
