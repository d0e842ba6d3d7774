package app.transition

/**
 * 기능 : 앱 요소 간 이동 타입을 기술하는 열거형 클래스
 */
enum class TransitionType {
    /**
     * Order fixes ordinal: SLIDE=0, DEFAULT=1, DOWNLOAD=2.
     */
    SLIDE,
    DEFAULT,
    DOWNLOAD
}
