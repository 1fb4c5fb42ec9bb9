package org.fenlario.core.db;

import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;

// Stand-in for the server's database facade: JPA on H2, each call in its own transaction.
public class DatabaseFacade {
    private static EntityManagerFactory entityManagerFactory;

    @Autowired
    public void setEntityManagerFactory(EntityManagerFactory factory) {
        entityManagerFactory = factory;
    }

    static <R> R transaction(Function<EntityManager, R> work) {
        EntityManager em = entityManagerFactory.createEntityManager();
        try {
            em.getTransaction().begin();
            R result = work.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    public <T> T persist(T entity) {
        return transaction(em -> {
            em.persist(entity);
            return entity;
        });
    }

    public <T> T persistAndRefresh(T entity) {
        return transaction(em -> {
            em.persist(entity);
            em.flush();
            em.refresh(entity);
            return entity;
        });
    }

    public <T> T findByUuid(String uuid, Class<T> type) {
        return transaction(em -> em.find(type, uuid));
    }

    public <T> T updateAndRefresh(T entity) {
        return transaction(em -> {
            T merged = em.merge(entity);
            em.flush();
            em.refresh(merged);
            return merged;
        });
    }

    public void remove(Object entity) {
        transaction(em -> {
            em.remove(em.merge(entity));
            return null;
        });
    }
}
