/*
 * Holds a topic as a taxonomy version, a model version and a topic code, with value equality over
 * all three. Two topics are equal only when every field matches, and the hash mixes the same
 * fields, so equal topics hash alike and work as HashSet members.
 */
package app.topics

/**
 * 기능 : 분류 버전, 모델 버전 및 주제 코드로 정의되는 Topic 클래스
 */
class Topic(
    /**
     * 기능 : 분류(taxonomy) 버전
     */
    val taxonomyVersion: Long,

    /**
     * 기능 : 모델 버전
     */
    val modelVersion: Long,

    /**
     * 기능 : 주제 코드
     */
    val topicCode: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false

        return taxonomyVersion == other.taxonomyVersion &&
                modelVersion == other.modelVersion &&
                topicCode == other.topicCode
    }

    override fun hashCode(): Int {
        var result = taxonomyVersion.hashCode()
        // Each step multiplies the running hash by 31 and adds the next field's hash.
        // Long.hashCode folds the upper and lower 32 bits together.
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "Topic { " +
            StringBuilder()
                .append("TaxonomyVersion=").append(taxonomyVersion)
                .append(", ModelVersion=").append(modelVersion)
                .append(", TopicCode=").append(topicCode)
                .append(" }")
                .toString()
    }
}
