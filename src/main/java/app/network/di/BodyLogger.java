package app.network.di;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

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
        if (c.a0.g_2.q(message, "{", false, 2)) {
            p.a.a.d("OkHttp").a("=================== JSON BODY START ===================");
            // A message that is not valid JSON goes to the error call instead, and the end marker
            // is still written.
            try {
                p.a.a.d("OkHttp").a(new JSONObject(message).toString(2));
            } catch (final Exception e) {
                p.a.a.b(e);
            }
            p.a.a.d("OkHttp").a("===================  JSON BODY END  ===================");
        } else {
            p.a.a.d("OkHttp").a(message);
        }
    }
}
