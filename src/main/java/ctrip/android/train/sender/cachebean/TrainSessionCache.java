/*
 * Process-wide cache keyed by TrainSessionCacheEnum, built eagerly when the class loads and
 * reachable only through getInstance because the constructor is private. Both getters return the
 * passenger list stored under their key. If the key is missing, or holds null or a value that is
 * not an ArrayList, they store a new empty list first. Callers therefore get a list that lives in
 * the cache, and changes to it are seen by later callers. Two enum keys have no getter here.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.BasicRepertoryCache;
import ctrip.android.train.view.model.TrainPassengerViewModel;

import java.util.ArrayList;

public class TrainSessionCache extends BasicRepertoryCache<TrainSessionCache.TrainSessionCacheEnum> {

    private static TrainSessionCache instance = new TrainSessionCache();

    private TrainSessionCache() {

    }


    public static TrainSessionCache getInstance() {
        return instance;
    }

    /**
     * The single & evaluates both tests, and instanceof is already false for null, so the branch
     * depends only on the instanceof result. The cast does not check element types.
     */
    public ArrayList<TrainPassengerViewModel> getTrainOftenPassengerList() {
        if (!getInstance().contains(TrainSessionCacheEnum.trainOftenPassengerList)) {
            getInstance().put(TrainSessionCacheEnum.trainOftenPassengerList, new ArrayList<TrainPassengerViewModel>());
        }
        Object trainOftenPassengerListTemp = getInstance().get(TrainSessionCacheEnum.trainOftenPassengerList);

        ArrayList<TrainPassengerViewModel> trainOftenPassengerList = new ArrayList<>();
        if (trainOftenPassengerListTemp != null & trainOftenPassengerListTemp instanceof ArrayList) {
            trainOftenPassengerList = (ArrayList<TrainPassengerViewModel>) trainOftenPassengerListTemp;
        } else {
            getInstance().put(TrainSessionCacheEnum.trainOftenPassengerList, trainOftenPassengerList);
        }

        return trainOftenPassengerList;
    }

    /**
     * Same steps as getTrainOftenPassengerList, applied to the train6PassengerList key.
     */
    public ArrayList<TrainPassengerViewModel> getTrain6PassengerList() {
        if (!getInstance().contains(TrainSessionCacheEnum.train6PassengerList)) {
            getInstance().put(TrainSessionCacheEnum.train6PassengerList, new ArrayList<TrainPassengerViewModel>());
        }
        Object train6PassengerListTemp = getInstance().get(TrainSessionCacheEnum.train6PassengerList);

        ArrayList<TrainPassengerViewModel> train6PassengerList = new ArrayList<>();
        if (train6PassengerListTemp != null & train6PassengerListTemp instanceof ArrayList) {
            train6PassengerList = (ArrayList<TrainPassengerViewModel>) train6PassengerListTemp;
        } else {
            getInstance().put(TrainSessionCacheEnum.train6PassengerList, train6PassengerList);
        }

        return train6PassengerList;
    }

    /**
     * Key set for the repertory cache; each constant names one slot.
     */
    public enum TrainSessionCacheEnum {
        trainOftenPassengerList,//12306乘客常用联系人
        train6PassengerList,//高铁乘客
        trainInquireMenus,
        trainOtherServiceMenus,
    }
}
