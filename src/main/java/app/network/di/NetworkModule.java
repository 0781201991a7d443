package app.network.di;

/**
 * Модуль сетевых зависимостей; сами зависимости создаются фабриками этого пакета.
 */
public class NetworkModule {
}
