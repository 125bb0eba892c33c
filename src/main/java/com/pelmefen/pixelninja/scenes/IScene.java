package com.pelmefen.pixelninja.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Интерфейс сцены
 */
public interface IScene {
    /**
     * Идет ли анимация сцены
     *
     * @return флаг
     */
    boolean isAnimated();

    /**
     * Закрыть сцену
     *
     * @param nextSceneCode код следующей сцены
     * @param withSound     проиграть звук нажатия
     */
    void close(int nextSceneCode, boolean withSound);

    /**
     * Перерисовка сцены
     *
     * @param canvas объект Canvas
     */
    void redraw(Canvas canvas);

    /**
     * Прикосновение
     *
     * @param event объект MotionEvent
     */
    void touch(MotionEvent event);

    /**
     * Обработка нажатия клавиши BACK
     *
     * @return обработано ли нажатие
     */
    boolean backPressed();

    /**
     * Обновление
     */
    void update();

    /**
     * Освобождает память
     */
    void destroy();
}
