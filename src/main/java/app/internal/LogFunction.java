/*
 * Evaluates the arguments of a "log" call into a level, a message and up to three data strings. It
 * then hands them, with the caller and timestamp flags, to the logger's sink and returns
 * UNDEFINED.
 */
package app.internal;

import app.eval.Evaluator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of the "log" function.
 *
 * <p>Supported forms:
 *
 * <ul>
 *    <li>"log(message)"
 *    <li>"log(level, message)"
 *    <li>"log(level, message, data...)", of which at most three data arguments are logged
 * </ul>
 */
public final class LogFunction extends Function {
  public final Logger logger;
  public final boolean includeCaller;
  public final boolean includeTimestamp;

  public LogFunction(Logger logger, boolean includeCaller, boolean includeTimestamp) {
    super("log");
    this.logger = logger;
    this.includeCaller = includeCaller;
    this.includeTimestamp = includeTimestamp;
  }

  @Override
  public final Value call(Evaluator evaluator, List<Value> params) {
    final String name = "log";
    Args.checkArgCount(name, 1, params);
    // Stays the immutable empty list when no data arguments are given.
    List<String> data = Collections.emptyList();
    LogLevel level;
    String message;
    // A single argument is taken as the message and logged at INFO.
    if (params.size() == 1) {
      level = LogLevel.INFO;
      message = evaluator.evaluate(params.get(0)).asString();
    } else {
      // The first argument's integer picks the level: 2 is VERBOSE, 3 is DEBUG, 5 is WARN and 6 is
      // ERROR. The value 4 and every other integer fall back to INFO.
      switch (Args.toInt(evaluator.evaluate(params.get(0)).raw())) {
        case 2:
          level = LogLevel.VERBOSE;
          break;
        case 3:
          level = LogLevel.DEBUG;
          break;
        case 4:
        default:
          level = LogLevel.INFO;
          break;
        case 5:
          level = LogLevel.WARN;
          break;
        case 6:
          level = LogLevel.ERROR;
          break;
      }
      message = evaluator.evaluate(params.get(1)).asString();
      if (params.size() > 2) {
        data = new ArrayList<>();
        // The bound of 5 limits data to argument indices 2 to 4. With seven arguments, the last
        // two are never evaluated.
        for (int i = 2; i < Math.min(params.size(), 5); i++) {
          data.add(evaluator.evaluate(params.get(i)).asString());
        }
      }
    }
    logger.sink.log(level, message, data, includeCaller, includeTimestamp);
    return Value.UNDEFINED;
  }

}
