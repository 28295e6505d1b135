// Train service stand-in: its small data set (stations, trains with stops, seats and prices, app config, notices, schools), read from train_data.txt beside this file.
package trainservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TrainServiceData {
    static final String FILE = "trainservice/train_data.txt";

    public static class Station {
        public String name, teleCode, pinYin, pinYinHead, cityName, changedAt;
        public int cityId, stationId;
        public boolean hot;
    }

    public static class Seat {
        public String name;
        public int centsPerKm, left;
    }

    public static class Stop {
        public String station;
        public int minutes, km;
    }

    public static class Train {
        public String number, trainNo;
        public final List<Seat> seats = new ArrayList<>();
        public final List<Stop> stops = new ArrayList<>();

        /** The index of the stop at name (a station, or any station of a city), or -1. */
        public int stopIndex(String name, TrainServiceData data) {
            for (int i = 0; i < stops.size(); i++) {
                Station station = data.station(stops.get(i).station);
                if (stops.get(i).station.equals(name) || (station != null && station.cityName.equals(name))) {
                    return i;
                }
            }
            return -1;
        }
    }

    public final List<Station> stations = new ArrayList<>();
    public final List<Train> trains = new ArrayList<>();
    public final List<String[]> configs = new ArrayList<>();
    public final List<String[]> notices = new ArrayList<>();
    public final List<String[]> labels = new ArrayList<>();
    public final List<String[]> schools = new ArrayList<>();
    public String configVersion = "";

    public Station station(String name) {
        for (Station station : stations) {
            if (station.name.equals(name)) {
                return station;
            }
        }
        return null;
    }

    /** The station named name, else the first station of the city named name. */
    public Station stationOrCity(String name) {
        Station station = station(name);
        if (station == null) {
            for (Station s : stations) {
                if (s.cityName.equals(name)) {
                    return s;
                }
            }
        }
        return station;
    }

    public Train train(String number) {
        for (Train train : trains) {
            if (train.number.equalsIgnoreCase(number)) {
                return train;
            }
        }
        return null;
    }

    static TrainServiceData load() throws IOException {
        InputStream in = TrainServiceData.class.getClassLoader().getResourceAsStream(FILE);
        TrainServiceData data = new TrainServiceData();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "S":
                        Station s = new Station();
                        s.name = f[1];
                        s.teleCode = f[2];
                        s.pinYin = f[3];
                        s.pinYinHead = f[4];
                        s.cityName = f[5];
                        s.cityId = Integer.parseInt(f[6]);
                        s.stationId = Integer.parseInt(f[7]);
                        s.hot = "1".equals(f[8]);
                        s.changedAt = f[9];
                        data.stations.add(s);
                        break;
                    case "T":
                        Train t = new Train();
                        t.number = f[1];
                        t.trainNo = f[2];
                        for (String seatText : f[3].split(",")) {
                            String[] p = seatText.split(":");
                            Seat seat = new Seat();
                            seat.name = p[0];
                            seat.centsPerKm = Integer.parseInt(p[1]);
                            seat.left = Integer.parseInt(p[2]);
                            t.seats.add(seat);
                        }
                        for (String stopText : f[4].split(",")) {
                            String[] p = stopText.split("@");
                            Stop stop = new Stop();
                            stop.station = p[0];
                            stop.minutes = Integer.parseInt(p[1].substring(0, 2)) * 60 + Integer.parseInt(p[1].substring(3));
                            stop.km = Integer.parseInt(p[2]);
                            t.stops.add(stop);
                        }
                        data.trains.add(t);
                        break;
                    case "C":
                        data.configs.add(f);
                        break;
                    case "V":
                        data.configVersion = f[1];
                        break;
                    case "N":
                        data.notices.add(f);
                        break;
                    case "L":
                        data.labels.add(f);
                        break;
                    case "U":
                        data.schools.add(f);
                        break;
                    default:
                        break;
                }
            }
        }
        return data;
    }
}
