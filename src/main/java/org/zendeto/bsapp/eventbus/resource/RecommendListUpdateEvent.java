/*
 * Pairs an int position with a BosumCircleEntity through plain accessors; the position defaults to
 * 0 and the entity to null until they are set.
 */
package org.zendeto.bsapp.eventbus.resource;

import org.zendeto.bsapp.entity.resource.BosumCircleEntity;

public class RecommendListUpdateEvent {
    private int position;
    private BosumCircleEntity recommendEntity;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BosumCircleEntity getRecommendEntity() {
        return recommendEntity;
    }

    public void setRecommendEntity(BosumCircleEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }

    @Override
    public String toString() {
        // String concatenation prints a null entity as "null" and otherwise embeds that entity's
        // own toString output.
        return "RecommendListUpdateEvent{" +
                "position=" + position +
                ", recommendEntity=" + recommendEntity +
                '}';
    }
}
