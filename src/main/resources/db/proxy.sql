CREATE TABLE UserProxyConfigVO (
    uuid VARCHAR(32) NOT NULL,
    proxyType VARCHAR(255) NOT NULL,
    proxyHost VARCHAR(255) NOT NULL,
    proxyPort INT NOT NULL,
    proxyUsername VARCHAR(255) DEFAULT NULL,
    proxyPassword VARCHAR(255) DEFAULT NULL,
    enabled BOOLEAN DEFAULT NULL,
    proxyProtocolVersion VARCHAR(255) DEFAULT NULL,
    useSsl BOOLEAN DEFAULT NULL,
    noProxy VARCHAR(255) DEFAULT NULL,
    accountUuid VARCHAR(32) NOT NULL,
    PRIMARY KEY (uuid)
);

CREATE TABLE UserProxyConfigResourceRefVO (
    id BIGINT NOT NULL AUTO_INCREMENT,
    proxyUuid VARCHAR(32) NOT NULL,
    resourceUuid VARCHAR(32) NOT NULL,
    PRIMARY KEY (id),
    CONSTRAINT fkUserProxyConfigResourceRefVOUserProxyConfigVO FOREIGN KEY (proxyUuid) REFERENCES UserProxyConfigVO (uuid) ON DELETE CASCADE
);
