package ctrip.android.train.view.model;

/**
 * Seat wishes of the personal custom service: berth level, window seat (GD) or seats together.
 */
public enum TrainPersonalCustomEnum {
    UpSeat,
    MiddleSeat,
    DownSeat,
    GDSeat,
    ConnectSeat
}
