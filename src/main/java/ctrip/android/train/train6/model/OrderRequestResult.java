/*
 * Carries the passenger list and the seat list from an order request as two independent fields;
 * either stays null until its setter is called.
 */
package ctrip.android.train.train6.model;

import java.util.List;

/**
 * 订单请求获取到的乘客与座位数据
 *
 */
public class OrderRequestResult {
    private List<Passenger> passengers;
    private List<Seat> seats;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }
}
