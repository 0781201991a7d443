package app.network.di;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Класс для обработки логирования сетевых вызовов (body)
 * Проверяет переданное в лог сообщение и если это похоже на json - красиво выводит json в лог
 */
final public class BodyLogger implements HttpLoggingInterceptor.Logger {

    public final static BodyLogger INSTANCE = new BodyLogger();

    /**
     * Messages that pass the check are re-indented two spaces per level between start and end
     * markers. All other messages go out unchanged.
     */
    @Override
    public final void log(final String message) {
        if (message.startsWith("{")) {
            Timber.tag("OkHttp").d("=================== JSON BODY START ===================");
            // A message that is not valid JSON goes to the error call instead, and the end marker
            // is still written.
            try {
                Timber.tag("OkHttp").d(new JSONObject(message).toString(2));
            } catch (final Exception e) {
                Timber.e(e);
            }
            Timber.tag("OkHttp").d("===================  JSON BODY END  ===================");
        } else {
            Timber.tag("OkHttp").d(message);
        }
    }
}
