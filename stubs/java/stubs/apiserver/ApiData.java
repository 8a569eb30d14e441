/*
 * Stand-in for the app's API server, for local runs and tests: the in-memory state (seeded from
 * stubs/data/apiserver.json) and the rules of every path. ApiServer puts it on HTTP.
 */
package stubs.apiserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiData {

    /** The keyword the app's SMS reader looks for (LoginPresenter.appNames). */
    static final String SMS_KEYWORD = "\u793a\u4f8b\u5ba2\u8fd0";

    // Errcodes of the refusals (0 = success).
    static final int BAD_REQUEST = 40000;
    static final int BAD_SIGNATURE = 40001;
    static final int BAD_TOKEN = 40002;
    static final int TOKEN_EXPIRED = 40003;
    static final int WRONG_SMS_CODE = 40004;
    static final int UNKNOWN_PHONE = 40005;
    static final int UNKNOWN_PATH = 40400;
    static final int UNKNOWN_STATION = 50001;
    static final int UNKNOWN_SCHEDULE = 50002;
    static final int UNKNOWN_LINE = 50003;
    static final int UNKNOWN_TICKET = 50004;
    static final int OTHER_SCHEDULE = 50005;
    static final int OTHER_STATION = 50006;
    static final int ALREADY_CHECKED = 50007;
    static final int NOT_CHECKED = 50008;
    static final int DEPARTED = 50009;

    /** A refused call: answered with Success false, its code and message, and data (may be null). */
    static class Refusal extends Exception {
        final int code;
        final JsonElement data;

        Refusal(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }

        Refusal(int code, String message) {
            this(code, message, null);
        }
    }

    // The data file's shapes; its keys are these names in UpperCamelCase.
    static class Seed {
        String appId;
        String appSecret;
        long tokenSeconds;
        int pageSize;
        Inspector inspector;
        List<Station> stations;
        List<Line> lines;
        List<Schedule> schedules;
        List<Ticket> tickets;
    }

    static class Inspector {
        String mobile;
        String conductorCode;
        String conductorName;
        List<String> stations;
    }

    static class Station {
        String stationCode;
        String stationName;
    }

    static class Line {
        String schLineCode;
        String schLineName;
    }

    static class Stop {
        String stationCode;
        String time;
        boolean departed;
    }

    static class Schedule {
        String schCode;
        String schName;
        String schLineCode;
        String date;
        String carCode;
        String carName;
        String driverName;
        String driverMobile;
        String message;
        List<Stop> stops;
    }

    /** Status "0" = not checked in, "1" = checked in. */
    static class Ticket {
        transient long rowId;
        transient long updated;
        String ticketNo;
        String shortTicketNo;
        String schCode;
        String schStationCode;
        String getOff;
        String name;
        String mobile;
        String type;
        String haveChilden;
        String idType;
        String idNum;
        String status = "0";
        String checkintime;
    }

    private static class Sms {
        final String phone;
        final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Sms> smsById = new HashMap<>();
    private final Map<String, String> lastSmsText = new HashMap<>();
    private final Map<String, Long> tokenExpiry = new HashMap<>();
    private final Map<String, Set<String>> disabledLines = new HashMap<>();
    private long lastRowId;
    /** Update stamps of the tickets: epoch millis, strictly rising. */
    private long clock;

    ApiData(Path dataFile) throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), Seed.class);
        long now = tick();
        for (Ticket ticket : seed.tickets) {
            ticket.rowId = ++lastRowId;
            ticket.updated = now;
        }
    }

    // ---- checks made before a path's rules ----

    synchronized void checkSignature(Map<String, String> query) throws Refusal {
        String appId = query.get("appid");
        String nonce = query.get("nonce");
        String timestamp = query.get("timestamp");
        String signature = query.get("signature");
        if (appId == null || nonce == null || timestamp == null || signature == null) {
            throw new Refusal(BAD_SIGNATURE, "Missing signature parameters (appid, nonce, timestamp, signature).");
        }
        if (!appId.equals(seed.appId)) {
            throw new Refusal(BAD_SIGNATURE, "Unknown appid.");
        }
        if (!signature.equals(sign(timestamp, nonce, seed.appSecret))) {
            throw new Refusal(BAD_SIGNATURE, "Invalid signature.");
        }
    }

    /** Lower-case hex SHA-1 of the sorted values joined together. */
    static String sign(String... values) {
        String[] sorted = values.clone();
        Arrays.sort(sorted);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(String.join("", sorted).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void checkToken(JsonObject body) throws Refusal {
        String token = text(body, "AccessToken");
        Long expiry = token == null ? null : tokenExpiry.get(token);
        if (expiry == null) {
            throw new Refusal(BAD_TOKEN, "Invalid access token. Please log in.");
        }
        if (System.currentTimeMillis() / 1000 >= expiry) {
            throw new Refusal(TOKEN_EXPIRED, "The access token has expired. Please log in again.");
        }
    }

    // ---- the paths ----

    /** /api/sendSms {Mobile, Type} -> {SmsId}; the SMS text goes to stdout. */
    synchronized JsonObject sendSms(JsonObject body) throws Refusal {
        String phone = required(body, "Mobile");
        if (!phone.equals(seed.inspector.mobile)) {
            throw new Refusal(UNKNOWN_PHONE, "No inspector is registered with this phone number.");
        }
        String code = String.format("%04d", random.nextInt(10000));
        String smsId = UUID.randomUUID().toString();
        smsById.put(smsId, new Sms(phone, code));
        String text = "\u3010" + SMS_KEYWORD + "\u3011Your login code is " + code + ". Do not share it with anyone.";
        lastSmsText.put(phone, text);
        // Nothing is sent to the phone, as the API's sendSms would do: the text goes to standard
        // output and to lastSms, from which tests read the code.
        System.out.println("SMS to " + phone + ": " + text);

        JsonObject data = new JsonObject();
        data.addProperty("SmsId", smsId);
        return data;
    }

    /** /api/getToken {SmsId, SmsCode} -> {AccessToken, ExpiresSec}; the same pair works again later. */
    synchronized JsonObject getToken(JsonObject body) throws Refusal {
        Sms sms = smsById.get(required(body, "SmsId"));
        if (sms == null || !sms.code.equals(required(body, "SmsCode"))) {
            throw new Refusal(WRONG_SMS_CODE, "Wrong SMS code.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() / 1000 + seed.tokenSeconds;
        tokenExpiry.put(token, expiry);

        JsonObject data = new JsonObject();
        data.addProperty("AccessToken", token);
        data.addProperty("ExpiresSec", String.valueOf(expiry));
        return data;
    }

    /** /api/getStations {} -> {ConductorName, ConductorCode, Rows: [{StationCode, StationName}]} */
    synchronized JsonObject getStations(JsonObject body) {
        JsonArray rows = new JsonArray();
        for (String code : seed.inspector.stations) {
            JsonObject row = new JsonObject();
            row.addProperty("StationCode", code);
            row.addProperty("StationName", findStation(code).stationName);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("ConductorName", seed.inspector.conductorName);
        data.addProperty("ConductorCode", seed.inspector.conductorCode);
        data.add("Rows", rows);
        return data;
    }

    /** /api/lineList {StationCode} -> {Rows: [{SchLineName, SchLineCode, Status "1" on / "2" off}]} */
    synchronized JsonObject lineList(JsonObject body) throws Refusal {
        String station = station(body);
        Set<String> disabled = disabledLines.getOrDefault(station, new HashSet<>());
        JsonArray rows = new JsonArray();
        for (Line line : linesOf(station)) {
            JsonObject row = new JsonObject();
            row.addProperty("SchLineName", line.schLineName);
            row.addProperty("SchLineCode", line.schLineCode);
            row.addProperty("Status", disabled.contains(line.schLineCode) ? "2" : "1");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("Rows", rows);
        return data;
    }

    /** /api/linesDisable {StationCode, Lines: "L01,L02"} -> null; these become the station's off lines. */
    synchronized JsonElement linesDisable(JsonObject body) throws Refusal {
        String station = station(body);
        String lines = text(body, "Lines");
        Set<String> known = new HashSet<>();
        for (Line line : linesOf(station)) {
            known.add(line.schLineCode);
        }
        Set<String> disabled = new HashSet<>();
        for (String code : (lines == null ? "" : lines).split(",")) {
            code = code.trim();
            if (code.isEmpty()) {
                continue;
            }
            if (!known.contains(code)) {
                throw new Refusal(UNKNOWN_LINE, "Line " + code + " does not serve this station.");
            }
            disabled.add(code);
        }
        disabledLines.put(station, disabled);
        return null;
    }

    /**
     * /api/scheduleList {StationCode, Status "1" departed / "2" not departed, Page from 1}
     * -> {Rows: [schedule]}; an empty page ends the list.
     */
    synchronized JsonObject scheduleList(JsonObject body) throws Refusal {
        String station = station(body);
        String status = required(body, "Status");
        if (!status.equals("1") && !status.equals("2")) {
            throw new Refusal(BAD_REQUEST, "Status must be \"1\" (departed) or \"2\" (not departed).");
        }
        int page = (int) number(body, "Page");
        if (page < 1) {
            throw new Refusal(BAD_REQUEST, "Page starts at 1.");
        }
        Set<String> disabled = disabledLines.getOrDefault(station, new HashSet<>());
        List<Schedule> listed = new ArrayList<>();
        for (Schedule schedule : seed.schedules) {
            Stop stop = stopAt(schedule, station);
            if (stop != null && stop.departed == status.equals("1")
                    && !disabled.contains(schedule.schLineCode)) {
                listed.add(schedule);
            }
        }
        listed.sort(Comparator.comparing(s -> stopAt(s, station).time));

        JsonArray rows = new JsonArray();
        int from = (page - 1) * seed.pageSize;
        for (int i = from; i < listed.size() && i < from + seed.pageSize; i++) {
            rows.add(scheduleRow(listed.get(i), station));
        }
        JsonObject data = new JsonObject();
        data.add("Rows", rows);
        return data;
    }

    /**
     * /api/getAllTicket {StationCode, SchCode, MaxRowId, LastUpdateTime} -> {MaxRowId, LastUpdateTime,
     * Rows: [ticket]}: the schedule's tickets boarding at the station with a RowId above MaxRowId or
     * updated after LastUpdateTime ("0", "0" gives them all).
     */
    synchronized JsonObject getAllTicket(JsonObject body) throws Refusal {
        String station = station(body);
        Schedule schedule = schedule(body, station);
        long maxRowId = number(body, "MaxRowId");
        long lastUpdate = number(body, "LastUpdateTime");
        long newMaxRowId = maxRowId;
        long newLastUpdate = lastUpdate;
        JsonArray rows = new JsonArray();
        for (Ticket ticket : seed.tickets) {
            if (ticket.schCode.equals(schedule.schCode) && ticket.schStationCode.equals(station)) {
                if (ticket.rowId > maxRowId || ticket.updated > lastUpdate) {
                    rows.add(ticketRow(ticket));
                }
                newMaxRowId = Math.max(newMaxRowId, ticket.rowId);
                newLastUpdate = Math.max(newLastUpdate, ticket.updated);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("MaxRowId", String.valueOf(newMaxRowId));
        data.addProperty("LastUpdateTime", String.valueOf(newLastUpdate));
        data.add("Rows", rows);
        return data;
    }

    /**
     * /api/checkIn {TicketNo (full or short number), StationCode, SchCode} -> the ticket's passenger
     * data (TicketCommon). Refusals about a known ticket carry that data too.
     */
    synchronized JsonObject checkIn(JsonObject body) throws Refusal {
        Ticket ticket = ticketFor(body);
        if ("1".equals(ticket.status)) {
            throw new Refusal(ALREADY_CHECKED, "This ticket was already checked in at " + ticket.checkintime + ".",
                    passenger(ticket));
        }
        ticket.status = "1";
        ticket.checkintime = LocalDateTime.now().format(TIME);
        ticket.updated = tick();
        return passenger(ticket);
    }

    /** /api/recover {TicketNo, StationCode, SchCode} -> null; undoes the check-in of a checked ticket. */
    synchronized JsonElement recover(JsonObject body) throws Refusal {
        Ticket ticket = ticketFor(body);
        if (!"1".equals(ticket.status)) {
            throw new Refusal(NOT_CHECKED, "This ticket has not been checked in.", passenger(ticket));
        }
        ticket.status = "0";
        ticket.checkintime = null;
        ticket.updated = tick();
        return null;
    }

    /** /api/depart {StationCode, SchCode} -> null; the schedule departs from the station. */
    synchronized JsonElement depart(JsonObject body) throws Refusal {
        String station = station(body);
        Stop stop = stopAt(schedule(body, station), station);
        if (stop.departed) {
            throw new Refusal(DEPARTED, "This schedule has already departed from this station.");
        }
        stop.departed = true;
        return null;
    }

    // ---- for tests ----

    /** The last SMS text sent to the phone, or null. */
    synchronized String lastSms(String phone) {
        return lastSmsText.get(phone);
    }

    /** Sells a ticket (same keys as a data file ticket); returns its new RowId. */
    synchronized String addTicket(JsonObject json) {
        Ticket ticket = GSON.fromJson(json, Ticket.class);
        ticket.rowId = ++lastRowId;
        ticket.updated = tick();
        seed.tickets.add(ticket);
        return String.valueOf(ticket.rowId);
    }

    // ---- helpers ----

    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    /** The ticket of a check-in or recover request, after the checks both share. */
    private Ticket ticketFor(JsonObject body) throws Refusal {
        String station = station(body);
        Schedule schedule = schedule(body, station);
        String number = required(body, "TicketNo");
        Ticket ticket = null;
        for (Ticket t : seed.tickets) {
            if (number.equals(t.ticketNo) || number.equals(t.shortTicketNo)) {
                ticket = t;
                break;
            }
        }
        if (stopAt(schedule, station).departed) {
            throw new Refusal(DEPARTED, "This schedule has departed; tickets can no longer be changed.",
                    ticket == null ? null : passenger(ticket));
        }
        if (ticket == null) {
            throw new Refusal(UNKNOWN_TICKET, "Ticket " + number + " was not found.");
        }
        if (!ticket.schCode.equals(schedule.schCode)) {
            throw new Refusal(OTHER_SCHEDULE, "This ticket is for another schedule.", passenger(ticket));
        }
        if (!ticket.schStationCode.equals(station)) {
            throw new Refusal(OTHER_STATION, "This ticket boards at another station.", passenger(ticket));
        }
        return ticket;
    }

    /** The request's StationCode, which must be one of the inspector's stations. */
    private String station(JsonObject body) throws Refusal {
        String code = required(body, "StationCode");
        if (!seed.inspector.stations.contains(code)) {
            throw new Refusal(UNKNOWN_STATION, "Unknown station " + code + ".");
        }
        return code;
    }

    /** The request's SchCode, which must call at the station. */
    private Schedule schedule(JsonObject body, String station) throws Refusal {
        String code = required(body, "SchCode");
        for (Schedule schedule : seed.schedules) {
            if (schedule.schCode.equals(code) && stopAt(schedule, station) != null) {
                return schedule;
            }
        }
        throw new Refusal(UNKNOWN_SCHEDULE, "Schedule " + code + " does not call at this station.");
    }

    private static Stop stopAt(Schedule schedule, String station) {
        for (Stop stop : schedule.stops) {
            if (stop.stationCode.equals(station)) {
                return stop;
            }
        }
        return null;
    }

    private Station findStation(String code) {
        for (Station station : seed.stations) {
            if (station.stationCode.equals(code)) {
                return station;
            }
        }
        return null;
    }

    /** The lines of the schedules calling at the station, in data file order. */
    private List<Line> linesOf(String station) {
        List<Line> lines = new ArrayList<>();
        for (Line line : seed.lines) {
            for (Schedule schedule : seed.schedules) {
                if (schedule.schLineCode.equals(line.schLineCode) && stopAt(schedule, station) != null) {
                    lines.add(line);
                    break;
                }
            }
        }
        return lines;
    }

    private Line findLine(String code) {
        for (Line line : seed.lines) {
            if (line.schLineCode.equals(code)) {
                return line;
            }
        }
        return null;
    }

    private Schedule findSchedule(String code) {
        for (Schedule schedule : seed.schedules) {
            if (schedule.schCode.equals(code)) {
                return schedule;
            }
        }
        return null;
    }

    /** ScheduleDetail as the app reads it, seen from the station. */
    private JsonObject scheduleRow(Schedule schedule, String station) {
        Stop stop = stopAt(schedule, station);
        int purchased = 0;
        int checked = 0;
        for (Ticket ticket : seed.tickets) {
            if (ticket.schCode.equals(schedule.schCode) && ticket.schStationCode.equals(station)) {
                purchased++;
                if ("1".equals(ticket.status)) {
                    checked++;
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("SchCode", schedule.schCode);
        row.addProperty("SchTime", schedule.stops.get(0).time);
        row.addProperty("SchStaionTime", stop.time);
        row.addProperty("SchName", schedule.schName);
        row.addProperty("SchLineName", findLine(schedule.schLineCode).schLineName);
        row.addProperty("SchLineCode", schedule.schLineCode);
        row.addProperty("ScheduleStatus", stop.departed ? "Departed" : "Checking in");
        row.addProperty("CarCode", schedule.carCode);
        row.addProperty("CarName", schedule.carName);
        row.addProperty("Purchased", String.valueOf(purchased));
        row.addProperty("Unchecked", String.valueOf(purchased - checked));
        row.addProperty("Checked", String.valueOf(checked));
        row.addProperty("Message", schedule.message);
        row.addProperty("DriverMobile", schedule.driverMobile);
        row.addProperty("DriverName", schedule.driverName);
        return row;
    }

    /** TicketCommon: the passenger and journey data of a ticket (CheckIn/CheckOut = get on/off). */
    private JsonObject passenger(Ticket ticket) {
        Schedule schedule = findSchedule(ticket.schCode);
        JsonObject row = new JsonObject();
        row.addProperty("CheckIn", findStation(ticket.schStationCode).stationName);
        row.addProperty("CheckOut", ticket.getOff);
        row.addProperty("Name", ticket.name);
        row.addProperty("Mobile", ticket.mobile);
        row.addProperty("Type", ticket.type);
        row.addProperty("HaveChilden", ticket.haveChilden);
        row.addProperty("Schdate", schedule.date);
        row.addProperty("Schtime", schedule.stops.get(0).time);
        row.addProperty("SchStationTime", stopAt(schedule, ticket.schStationCode).time);
        row.addProperty("IdNum", ticket.idNum);
        row.addProperty("IdType", ticket.idType);
        return row;
    }

    /** TicketDetail: TicketCommon plus the ticket's own keys. */
    private JsonObject ticketRow(Ticket ticket) {
        JsonObject row = passenger(ticket);
        row.addProperty("RowId", String.valueOf(ticket.rowId));
        row.addProperty("TicketNo", ticket.ticketNo);
        row.addProperty("ShortTicketNo", ticket.shortTicketNo);
        row.addProperty("Status", ticket.status);
        row.addProperty("SchStationCode", ticket.schStationCode);
        row.addProperty("Checkintime", ticket.checkintime);
        return row;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String required(JsonObject body, String key) throws Refusal {
        String value = text(body, key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(BAD_REQUEST, "Missing " + key + ".");
        }
        return value;
    }

    private static long number(JsonObject body, String key) throws Refusal {
        String value = required(body, key);
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, key + " must be a whole number.");
        }
    }
}
