package flight.booking.model;

/** A destination of a route restriction with one travel period: the flight dates it may be booked for, the days it flies and the sale window (epoch millis, null when absent). */
public class AirportItem {
    private String name;
    private String code;
    private String days;
    private Long flightStartTime;
    private Long flightEndTime;
    private Long saleStartDate;
    private Long saleEndDate;

    public AirportItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public Long getFlightStartTime() {
        return flightStartTime;
    }

    public void setFlightStartTime(Long flightStartTime) {
        this.flightStartTime = flightStartTime;
    }

    public Long getFlightEndTime() {
        return flightEndTime;
    }

    public void setFlightEndTime(Long flightEndTime) {
        this.flightEndTime = flightEndTime;
    }

    public Long getSaleStartDate() {
        return saleStartDate;
    }

    public void setSaleStartDate(Long saleStartDate) {
        this.saleStartDate = saleStartDate;
    }

    public Long getSaleEndDate() {
        return saleEndDate;
    }

    public void setSaleEndDate(Long saleEndDate) {
        this.saleEndDate = saleEndDate;
    }


}
