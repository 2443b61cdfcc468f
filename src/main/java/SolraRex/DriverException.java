package SolraRex;

import java.sql.SQLException;

/**
 * The SQLException the driver loader reports when it cannot load or reach the target driver.
 */
public class DriverException extends SQLException {
    /**
     * Carries only a message, so the SQLState is null and the vendor code 0.
     */
    public DriverException(String message) {
        super(message);
    }
}
