package ctrip.android.train.business;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.SOTPClient;

/**
 * Runs a train service request for the host ("train/ExecCommand") and returns its answer. The call
 * blocks until the answer arrives, so the host calls it off the main thread.
 */
public class TrainCommandExecutor {
    private static final TrainCommandExecutor instance = new TrainCommandExecutor();

    public static TrainCommandExecutor getInstance() {
        return instance;
    }

    public BusinessResponseEntity execute(BusinessRequestEntity requestEntity) {
        return SOTPClient.getInstance().sendAndWait(requestEntity);
    }
}
