package app.topics

/**
 * 기능 : getTopics 요청에 전달할 매개변수를 담는 요청 객체
 * 참고 : [android.adservices.topics.GetTopicsRequest]로 변환하여 사용
 */
data class GetTopicsRequest2 (
    /**
     * 기능 : 광고 SDK를 식별할 수 있는 SDK 이름
     */
    val adsSdkName: String,

    /**
     * 기능 : 관찰(observation) 기록 여부
     */
    val shouldRecordObservation: Boolean
) {
    /**
     * The text reads "GetTopicsRequest: adsSdkName=x, shouldRecordObservation=true".
     */
    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName +
                ", shouldRecordObservation=" + shouldRecordObservation
    }


    class Builder
}
